package com.beldetor.gpsdata.logic;

/** The GPS state the screens show: no fix yet, a fix, or the provider turned off. */
public enum GpsState {
    Waiting,
    Connected,
    TurnedOff
}
