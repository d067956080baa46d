/*
 * Declares one arrangement step that implementers run through apply.
 */
package unnamed;

/**
 * 図の要素を配置するクラスのインターフェース。
 *
 */
public interface Arrangeable {

    public void apply();

}
