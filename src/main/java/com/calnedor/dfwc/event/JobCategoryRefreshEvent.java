package com.calnedor.dfwc.event;

/** Asks the job category screen to reload. */
public class JobCategoryRefreshEvent {
}
