package devices

/**
 * The devices list's data provider, as its row holders know it (DevicesAdapter).
 */
interface DevicesContract
