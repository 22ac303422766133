/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.talralio.apartmentsabc.views.orc;

public class ORCActivity {}
