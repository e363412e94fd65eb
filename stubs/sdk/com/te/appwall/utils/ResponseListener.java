package com.te.appwall.utils;

/**
 * Stand-in for the app wall library's response listener (stubs/, see README): the app only
 * stores it, so it has no members.
 */
public interface ResponseListener {
}
