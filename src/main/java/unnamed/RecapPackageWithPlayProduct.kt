/*
 * Pairs a package option to buy with its product details; either may be null.
 */
package unnamed

data class RecapPackageWithPlayProduct(
    val packageToBuy: PackageOption?,
    val details: PackageDetails?,
)
