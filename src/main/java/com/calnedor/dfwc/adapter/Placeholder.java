/*
 * Empty package-private class with no fields, methods or behavior.
 */
package com.calnedor.dfwc.adapter;

class Placeholder {}
