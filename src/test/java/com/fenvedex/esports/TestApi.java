package com.fenvedex.esports;

import com.fenvedex.stub.server.StubApiServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Test helper: the stand-in API server fed with the small data a test writes, and the app's server setting pointed at it.
 * Write the collections with {@link #put} (e.g. "esports.json", "lol/matches.json"), then {@link #start()} before the
 * application is created (test classes use {@code @LazyApplication(LazyLoad.ON)}).
 */
public class TestApi extends ExternalResource {

    /**
     * Made in before() and deleted in after(), so each test starts with no data.
     */
    private final TemporaryFolder folder = new TemporaryFolder();
    private StubApiServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
    }

    @Override
    protected void after() {
        // Null when a test never called start().
        if (server != null) {
            server.stop();
        }
        folder.delete();
    }

    public TestApi put(String path, String json) throws IOException {
        File file = new File(folder.getRoot(), path);
        // Nested paths such as lol/matches.json need their folders.
        file.getParentFile().mkdirs();
        // Single quotes become double quotes, so the data cannot hold a literal apostrophe.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public TestApi start() throws IOException {
        server = new StubApiServer(folder.getRoot());
        server.start(0);
        // The setting outlives the test and is overwritten by the next start().
        System.setProperty("esports.server_url", server.getBaseUrl());
        return this;
    }
}
