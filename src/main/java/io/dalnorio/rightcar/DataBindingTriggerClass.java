/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package io.dalnorio.rightcar;

public class DataBindingTriggerClass {
}
