/*
 * Background job started by the cache-clear dialog. It deletes the given paths, then calls the
 * install activity's clearCache step.
 */
package unnamed;

import com.draranix.test.InstallActivity;

class CacheDeleteTask implements Runnable {
    final ClearCacheClickListener parent;
    private final String[] paths;

    CacheDeleteTask(ClearCacheClickListener parent, String[] paths) {
        this.parent = parent;
        this.paths = paths;
    }

    @Override
    public void run() {
        new CacheCleaner();
        CacheCleaner.deleteFiles(this.parent.activity, this.paths);
        // This runs only after deleteFiles returns, so the follow-up step comes after deletion.
        InstallActivity.clearCache(this.parent.activity);
    }
}
