package com.lordatra.smi.proxy;

import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

/**
 * A <code>SmiConnectionHandler</code> is used to destroy, register, and process SelectionKey connections.
 */
public interface SmiConnectionHandler {
    /**
     * Destroys this handler.
     */
    void destroy();

    /**
     * Processes a selection key.
     *
     * @param key - The selection key to process.
     */
    void process(SelectionKey key);

    /**
     * Registers this handler with a selector.
     *
     * @param selector - The selector to register with.
     */
    void register(Selector selector);
}
