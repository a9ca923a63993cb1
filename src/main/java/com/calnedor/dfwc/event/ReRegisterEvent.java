package com.calnedor.dfwc.event;

/** Asks the register flow to start again. */
public class ReRegisterEvent {
}
