package com.calnedor.dfwc.event;

/** Asks the featured-users page (InterviewNew) to reload from its first page. */
public class InterviewEvent {
}
