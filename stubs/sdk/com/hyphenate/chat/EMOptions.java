// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate.chat;

/** The IM client's options; the stand-in has none to set. */
public class EMOptions {
}
