package com.talralio.apartmentsabc.model;

import java.io.Serializable;

/**
 * A serializable class with no fields or methods.
 */
public class MData implements Serializable {
}
