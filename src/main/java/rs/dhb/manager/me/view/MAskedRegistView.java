/*
 * Receives the loading state and the four strings MAskedPresent reads from the reply.
 */
package rs.dhb.manager.me.view;

public interface MAskedRegistView {
    void showLoding();
    void showData(String code,String count,String string1,String string2);
}
