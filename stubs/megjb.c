/* Stand-in for the billing SDK's native library megjb: empty, so that
 * System.loadLibrary("megjb") in CmgameApplication really loads a library. */
