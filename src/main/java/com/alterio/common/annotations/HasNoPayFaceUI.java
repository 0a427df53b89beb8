package com.alterio.common.annotations;

/** Marks a pay method whose channel shows no pay UI of the plugin's own. */
public @interface HasNoPayFaceUI {
}
