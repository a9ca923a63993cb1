/*
 * Empty package-private class with no members or behaviour.
 */
package com.calnedor.dfwc.adapter;

class Placeholder2 {
}
