/* Stand-in for Fresco DraweeController (not runnable under Robolectric here): what a drawee view shows. */
package com.facebook.drawee.interfaces;

/**
 * The controller a drawee view holds: it decides which image the view shows. See
 * PipelineDraweeController for the only implementation.
 */
public interface DraweeController {
}
