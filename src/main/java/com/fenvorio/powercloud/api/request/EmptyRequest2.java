/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvorio.powercloud.api.request;

public class EmptyRequest2 {
}
