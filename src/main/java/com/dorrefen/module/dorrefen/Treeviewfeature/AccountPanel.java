package com.dorrefen.module.dorrefen.Treeviewfeature;

/**
 * Another name of the global static state in AppGlobals; the static members are reached through it.
 */
public class AccountPanel extends AppGlobals {
}
