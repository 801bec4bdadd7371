/*
 * Supplies, when invoked, the Java type of one reflected parameter. Kind 0 converts the
 * parameter's descriptor type directly; any other kind derives the type from the owner. A receiver
 * of an inherited fake override resolves to its containing class's Java class. Other parameters
 * take a slice of the Java member's parameter types chosen by a per-parameter range. A single type
 * is returned as is, and several become a CompoundType.
 */
package unnamed

import java.lang.reflect.Type

class ParameterTypeResolver(
    val context: ParameterContext,
    val kind: Int
) : () -> Any?
{

    override fun invoke(): Any? =
        when (kind) {
            0 -> DescriptorUtils.toJavaType(context.type())
            else -> resolveParameterType()
        }

    private fun resolveParameterType(): Any {
        val ctx = context
        val parameterDescriptor = ctx.type()
        val isFakeReceiver = parameterDescriptor is FunctionDescriptor

        val owner = ctx.owner
        return if (
            isFakeReceiver &&
            DescriptorUtils.classOf(owner.descriptor()) == parameterDescriptor &&
            owner.descriptor().kind == Kind.FAKE_OVERRIDE
        ) {
            // Parameter is the receiver of an inherited fake override
            val correctClass = owner.descriptor().containingClass() as ClassDescriptor
            // If no Java class exists for the containing class, a KotlinReflectionError is thrown
            // instead of returning null.
            DescriptorUtils.javaClassOf(correctClass)
                ?: throw KotlinReflectionError(
                    "Cannot determine receiver Java type of inherited declaration: $parameterDescriptor"
                )
        } else {
            val member = owner.member()
            val index = ctx.index

            when {
                member is MemberWithParams -> {
                    val types = when {
                        owner.isConstructorLike() -> {
                            // For constructor-like owners, the range is read at index + 1 and
                            // shifted left by the end of range 0 plus one. For example, range 0 =
                            // 0..1 and range 3..4 give shift 2 and slice 1..2.
                            member.typeRange(index + 1).let { range ->
                                val shift = member.typeRange(0).last + 1
                                val typeRange = (range.first - shift)..(range.last - shift)
                                member.javaMember.parameterTypes.slice(typeRange)
                            }
                        }
                        else -> {
                            member.typeRange(index).let { range ->
                                member.javaMember.parameterTypes.slice(range)
                            }
                        }
                    }
                    types.toTypedArray<Type>().unwrapTypes()
                }

                member is ClassParamsMember -> {
                    // The classes recorded for this parameter index are wrapped the same way as
                    // sliced parameter types.
                    member.classes[index].toTypedArray<Type>().unwrapTypes()
                }

                else -> member.getParameterTypes()[index]
            }
        }
    }

    /**
     * An empty array throws and one element is returned unwrapped, so callers get a plain Type
     * unless a parameter spans several Java types.
     */
    private fun Array<Type>.unwrapTypes(): Any =
        when (size) {
            0 -> throw KotlinReflectionError("Expected at least 1 type for compound type", 0)
            1 -> first()
            else -> CompoundType(this)
        }
}
