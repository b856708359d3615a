/*
 * Pairs a SocketChannel with a connected flag that callers set and read themselves.
 */
package com.lordatra.smi.util;

import java.nio.channels.SocketChannel;

/**
 * Wrapper for socket channel
 */
public class DmiSocketChannel{
    public SocketChannel socketChannel;
    public boolean isConnected = false;
}
