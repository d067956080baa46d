/*
 * Adds nothing to AssociationEnd2. getPresenter tests for it first to choose ParticipantRoleEdit.
 */
package unnamed;

public interface ParticipantRole extends AssociationEnd2 {

}
