/*
 * Declares a final class with no declared fields or methods.
 */
package com.belrozo.videobox.fragment;

public final class ThreadsBackportHelper {
}
