// Stand-in for the Teemo weak-network SDK's client: keeps the provider and options; start() marks
// the detection as running (the SDK's probing engine is not rebuilt).
package g60;

public final class TeemoClient {
    private static DefaultTeemoProvider provider;
    private static final Options OPTIONS = new Options();

    private TeemoClient() {
    }

    public static void setProvider(DefaultTeemoProvider p) {
        provider = p;
    }

    public static DefaultTeemoProvider getProvider() {
        return provider;
    }

    public static Options getOptions() {
        return OPTIONS;
    }

    public static final class Options {
        private boolean autoMode;
        private boolean verbose;
        private boolean notify;
        private boolean silent;
        private String extraParam;
        private int level;
        private boolean started;

        public boolean isAutoMode() {
            return autoMode;
        }

        public void setAutoMode(boolean v) {
            autoMode = v;
        }

        public boolean isVerbose() {
            return verbose;
        }

        public void setVerbose(boolean v) {
            verbose = v;
        }

        public boolean isNotify() {
            return notify;
        }

        public void setNotify(boolean v) {
            notify = v;
        }

        public boolean isSilent() {
            return silent;
        }

        public void setSilent(boolean v) {
            silent = v;
        }

        public String getExtraParam() {
            return extraParam;
        }

        public void setExtraParam(String v) {
            extraParam = v;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int v) {
            level = v;
        }

        public boolean isStarted() {
            return started;
        }

        /** Starts detection; it needs a provider. */
        public void start() {
            if (provider == null) {
                throw new IllegalStateException("TeemoClient.setProvider first");
            }
            started = true;
        }
    }
}
