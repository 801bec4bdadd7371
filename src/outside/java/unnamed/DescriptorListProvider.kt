/*
 * Computes one of several member or class lists of owner, chosen by caseIndex each time it is
 * invoked as a no-argument function. Cases 0 to 3 join two of owner's member collections with
 * CollectionUtils.plus. Case 4 maps the class descriptor to a class object. Case 5 collects nested
 * class descriptors from the member scope, and any other index lists sealed subclasses. Both of
 * these last cases drop entries that have no Java class and wrap the rest in ClassWrapper.
 */
package unnamed

class DescriptorListProvider(private val owner: DescriptorHolder, private val caseIndex: Int) :
    () -> Any? {
    /**
     * Nothing is cached here, so each call recomputes its result from owner.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val declaredNonStatic = this.owner.declaredNonStaticMembers
            val inheritedNonStatic = this.owner.inheritedNonStaticMembers
            CollectionUtils.plus(inheritedNonStatic, declaredNonStatic)
        }
        1 -> {
            val declaredStatic = this.owner.declaredStaticMembers
            val inheritedStatic = this.owner.inheritedStaticMembers
            CollectionUtils.plus(inheritedStatic, declaredStatic)
        }
        2 -> {
            val declaredNonStatic = this.owner.declaredNonStaticMembers
            val declaredStatic = this.owner.declaredStaticMembers
            CollectionUtils.plus(declaredStatic, declaredNonStatic)
        }
        3 -> {
            val allNonStatic = this.owner.allNonStaticMembers
            val allStatic = this.owner.allStaticMembers
            CollectionUtils.plus(allStatic, allNonStatic)
        }
        4 -> DescriptorClassMapper.kClassOf(this.owner.classDescriptor())
        // Skips synthetic members and any member that is not a ClassDescriptor.
        5 -> DescriptorSequences.ownedMembers(this.owner.classDescriptor().memberScope(), null, 3)
            .filterNot { DescriptorPredicates.isSynthetic(it) }
            .mapNotNull { member ->
                (member as? ClassDescriptor)
                    ?.let { DescriptorClassMapper.javaClassOf(it) }
                    ?.let { ClassWrapper(it) }
            }
        else -> this.owner.classDescriptor().sealedSubclasses
            .mapNotNull { subclass ->
                DescriptorClassMapper.javaClassOf(subclass)?.let { ClassWrapper(it) }
            }
    }
}
