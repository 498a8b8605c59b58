/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.fenvorio.powercloud.api.request;

public class EmptyRequest {
}
