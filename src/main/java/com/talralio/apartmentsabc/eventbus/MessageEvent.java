/*
 * Each constructor sets either the numeric or the string code and a chosen subset of the other
 * fields. Every field it does not set keeps its default: 0, null or false. There are no setters,
 * so an event never changes after construction. A receiver must read the code that matches the
 * sender's constructor: eventCode is 0 for string-named events and eventCodeStr is null for
 * numbered ones.
 */
package com.talralio.apartmentsabc.eventbus;

/**
 * An event named either by a number (eventCode) or by a string (eventCodeStr). Numbered events
 * carry typed values (intValue, strValue, b) and a message; string-named events carry a message
 * and up to three extra objects in the order given.
 */
public class MessageEvent {
    private int eventCode;
    private String eventCodeStr;
    private int intValue;
    private String strValue;
    /**
     * Set only by the constructors that take a boolean; false otherwise.
     */
    private boolean b;
    private Object message;
    private Object object;
    private Object object2;
    private Object object3;

    public MessageEvent(int eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * Overloads are chosen by the argument's static type: a String argument selects the strValue
     * constructor below, so only non-String values land in message.
     */
    public MessageEvent(int eventCode, Object message) {
        this.eventCode = eventCode;
        this.message = message;
    }

    public MessageEvent(int eventCode, String strValue) {
        this.eventCode = eventCode;
        this.strValue = strValue;
    }

    public MessageEvent(int eventCode, boolean b) {
        this.eventCode = eventCode;
        this.b = b;
    }

    /**
     * Same choice as above: with a String third argument the (int, int, String) constructor runs
     * and sets strValue instead of message.
     */
    public MessageEvent(int eventCode, int intValue, Object message) {
        this.eventCode = eventCode;
        this.intValue = intValue;
        this.message = message;
    }

    public MessageEvent(int eventCode, int intValue, String strValue) {
        this.eventCode = eventCode;
        this.intValue = intValue;
        this.strValue = strValue;
    }

    /**
     * Chains to the constructor that sets code, intValue and strValue, then adds the flag.
     */
    public MessageEvent(int eventCode, int intValue, String strValue, boolean b) {
        this(eventCode, intValue, strValue);
        this.b = b;
    }

    /**
     * A String second argument goes to strValue here; the third argument becomes the message.
     */
    public MessageEvent(int eventCode, String strValue, Object message) {
        this.eventCode = eventCode;
        this.strValue = strValue;
        this.message = message;
    }

    public MessageEvent(int eventCode, String strValue, boolean b) {
        this.eventCode = eventCode;
        this.strValue = strValue;
        this.b = b;
    }

    /**
     * Same fields as (int, String, Object) plus intValue; note that intValue comes last here but
     * second in (int, int, Object).
     */
    public MessageEvent(int eventCode, String strValue, Object message, int intValue) {
        this(eventCode, strValue, message);
        this.intValue = intValue;
    }

    /**
     * String-named event; eventCode stays 0.
     */
    public MessageEvent(String eventCodeStr, Object message) {
        this.eventCodeStr = eventCodeStr;
        this.message = message;
    }

    /**
     * Each longer constructor chains to the shorter one and fills the next extra slot, so extras
     * land in object, object2 and object3 in the order given.
     */
    public MessageEvent(String eventCodeStr, Object message, Object object) {
        this(eventCodeStr, message);
        this.object = object;
    }

    public MessageEvent(String eventCodeStr, Object message, Object object, Object object2) {
        this(eventCodeStr, message, object);
        this.object2 = object2;
    }

    public MessageEvent(String eventCodeStr, Object message, Object object, Object object2, Object object3) {
        this(eventCodeStr, message, object, object2);
        this.object3 = object3;
    }

    /**
     * 0 for string-named events, so 0 alone cannot tell them apart from a numbered event whose
     * code is 0.
     */
    public int getEventCode() {
        return eventCode;
    }

    public String getEventCodeStr() {
        return eventCodeStr;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStrValue() {
        return strValue;
    }

    public boolean isB() {
        return b;
    }

    public Object getMessage() {
        return message;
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
