/*
 * A StateMachine that also holds partitions, which can be added, removed and listed.
 */
package unnamed;

public interface PartitionOwner extends StateMachine {

    public void addPartition(Partition partition_);

    public void removePartition(Partition partition_);

    public java.util.List getPartitions();

}
