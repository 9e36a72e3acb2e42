// Stand-in for the Mob SMS SDK, which can't be had here: SMSSDK calls afterEvent on its own thread.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
