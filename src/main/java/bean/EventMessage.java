package bean;

/**
 * EventBus event delivered to BaseFragment.onMessage; code is one of common.EventCode.
 */
public class EventMessage {
    private int code;
    private Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
