// Stand-in for Bukkit's BukkitScheduler: the server's one main thread and worker threads.
package org.bukkit.scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final ExecutorService mainThread = Executors.newSingleThreadExecutor();
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private int pending;

    /**
     * The plugin is ignored, so null passes; Bukkit throws on a null plugin.
     */
    public void runTask(Plugin plugin, Runnable task) {
        submit(mainThread, task);
    }

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        submit(workers, task);
    }

    private synchronized void submit(ExecutorService executor, Runnable task) {
        pending++;
        executor.execute(() -> {
            try {
                task.run();
            } finally {
                done();
            }
        });
    }

    private synchronized void done() {
        pending--;
        notifyAll();
    }

    /**
     * Waits until every task has run, with the tasks that those started
     */
    public synchronized void awaitIdle() throws InterruptedException {
        while (pending > 0) wait();
    }

    public void shutdown() {
        mainThread.shutdown();
        workers.shutdown();
    }
}
