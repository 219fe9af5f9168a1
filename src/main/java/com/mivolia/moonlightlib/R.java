package com.mivolia.moonlightlib;

public final class R {

    private R() {

    }

}
