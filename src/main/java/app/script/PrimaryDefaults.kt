package app.script

/** The primary set of default flag values. */
class PrimaryDefaults
