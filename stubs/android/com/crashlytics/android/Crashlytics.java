/*
 * Stand-in for the Crashlytics crash-reporting kit, which no registry here serves. It reports
 * nothing: it only lets the app hand a kit to Fabric.with at start.
 */
package com.crashlytics.android;

public class Crashlytics {
}
