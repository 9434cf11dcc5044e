/*
 * A marker interface for items shown by list adapters.
 */
package com.ixviro.presentation.base

interface IAdapterItem
