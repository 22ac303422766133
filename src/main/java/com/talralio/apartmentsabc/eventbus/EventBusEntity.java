package com.talralio.apartmentsabc.eventbus;

/**
 * An event on the app's bus: an id naming the event, a payload and up to three extra values,
 * kept in the order the sender passes them, or an int value and a payload (see the three-value constructor).
 */
public class EventBusEntity<T> {
    private String id;
    private T data;
    private Object object;
    private Object object2;
    private Object object3;
    private Integer intValue;

    public EventBusEntity(String id) {
        this.id = id;
    }

    public EventBusEntity(String id, T data) {
        this.id = id;
        this.data = data;
    }

    /**
     * (id, number, value): the number is the int value and the value the data, as the readers of GO_PAY,
     * EVENT_CHANGE_TAB_NEW and EVENT_PC20_BIND_SUCCESSED take them (getIntValue, getData); otherwise (id, data, object).
     */
    @SuppressWarnings("unchecked")
    public EventBusEntity(String id, T data, Object object) {
        this(id, data);
        if (data instanceof Number) {
            this.intValue = ((Number) data).intValue();
            this.data = (T) object;
        } else {
            this.object = object;
        }
    }

    public EventBusEntity(String id, T data, Object object, Object object2) {
        this(id, data);
        this.object = object;
        this.object2 = object2;
    }

    public EventBusEntity(String id, T data, Object object, Object object2, Object object3) {
        this(id, data, object, object2);
        this.object3 = object3;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /** The payload, under the name the message-style receivers use. */
    public Object getMessage() {
        return data;
    }

    /** The int value sent before the data, else the payload as a number; 0 when it is not one. */
    public int getIntValue() {
        if (intValue != null) return intValue;
        return data instanceof Number ? ((Number) data).intValue() : 0;
    }

    public Object getObject() {
        return object;
    }

    public Object getObject2() {
        return object2;
    }

    public Object getObject3() {
        return object3;
    }
}
