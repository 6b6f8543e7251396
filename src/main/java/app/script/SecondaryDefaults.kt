package app.script

/** The secondary set of default flag values. */
class SecondaryDefaults
