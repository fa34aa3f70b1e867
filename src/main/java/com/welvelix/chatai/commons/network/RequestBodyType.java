/*
 * One constant, JSON, naming the only request body encoding listed.
 */
package com.welvelix.chatai.commons.network;

/** How the chat API client encodes a request body. */
public enum RequestBodyType {
    JSON
}
