/* Stand-in for megjb, the billing SDK's native library, which can't be had: empty, so that
 * CmgameApplication's System.loadLibrary("megjb") finds a library. */
