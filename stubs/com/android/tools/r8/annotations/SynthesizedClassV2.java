// Stand-in for the R8 compiler's marker of a class that it made (no served jar holds it), only recorded.
package com.android.tools.r8.annotations;

public @interface SynthesizedClassV2 {
	int apiLevel();
	int kind();
	String versionHash();
}
