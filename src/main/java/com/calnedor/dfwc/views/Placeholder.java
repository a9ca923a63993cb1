/*
 * Package-private class with no members and no behaviour.
 */
package com.calnedor.dfwc.views;

class Placeholder {}
