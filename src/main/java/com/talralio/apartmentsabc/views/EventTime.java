/*
 * An empty public class: it declares no fields, constructors or methods.
 */
package com.talralio.apartmentsabc.views;

public class EventTime {
}
