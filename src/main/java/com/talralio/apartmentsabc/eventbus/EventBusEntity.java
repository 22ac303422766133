package com.talralio.apartmentsabc.eventbus;

/**
 * An event on the app's bus: an id naming the event, a payload and up to three extra values,
 * kept in the order the sender passes them.
 */
public class EventBusEntity<T> {
    private String id;
    private T data;
    private Object object;
    private Object object2;
    private Object object3;

    public EventBusEntity(String id) {
        this.id = id;
    }

    public EventBusEntity(String id, T data) {
        this.id = id;
        this.data = data;
    }

    public EventBusEntity(String id, T data, Object object) {
        this(id, data);
        this.object = object;
    }

    public EventBusEntity(String id, T data, Object object, Object object2) {
        this(id, data, object);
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

    /** The payload as a number; 0 when it is not one. */
    public int getIntValue() {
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
