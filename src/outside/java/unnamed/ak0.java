/*
 * Interface extending yE with boolean queries and methods returning ak0 instances.
 */
package unnamed;

public interface ak0 extends yE
{
	boolean E0();

	boolean W();

	Zj0 Y();

	ak0 a_4();

	ak0 e_2(hG1 parameter);

	boolean isInfix();

	boolean isInline();

	boolean isOperator();

	boolean isSuspend();

	boolean y();

	ak0 z0();

}
