// Backend stand-in: the app releases the update check compares against: the latest build (and its
// version name, shown as the update's target) and the oldest build still allowed to run. A build
// below latestBuild may update; one below minimumBuild must.
package com.ixviro.backend.state;

public final class AppVersion {
    public String latestVersion;
    public long latestBuild;
    public long minimumBuild;
}
