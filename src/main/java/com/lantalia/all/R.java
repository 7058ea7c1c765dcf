package com.lantalia.all;

public final class R {

	private R() {
	}
}
