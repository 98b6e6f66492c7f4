package com.fenvedex.esports.network;

/**
 * A custom server; same base url setting as {@link ProductionServer}.
 */
public class CustomServer extends StagingServer {
}
