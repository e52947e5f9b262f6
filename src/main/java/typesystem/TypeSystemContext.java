/*
 * Declares the queries and conversions a type checker performs over TypeModel,
 * AttractionSearchAdapter, FlexibleTypeModel, CapturedTypeModel, ActivityHelper,
 * TypeParameterModel and LocaleUtils values, plus isEqual inherited from TypeEqualityChecker. Only
 * signatures are given, so each implementation decides the behavior. Several names are overloaded
 * by parameter type, such as typeConstructor, withNullability, isMarkedNullable, getArgument and
 * getVariance, so the argument's static type picks the method.
 */
package typesystem;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.f1_2;

public interface TypeSystemContext extends TypeEqualityChecker {
    TypeParameterModel getTypeParameterClassifier(ActivityHelper constructor);

    TypeParameterModel getOriginalTypeParameter(TypeBound constructor);

    ActivityHelper typeConstructor(TypeModel type);

    TypeModel withNullability(TypeModel type, boolean nullable);

    /**
     * Its NotNullTypeModel result is the type that original accepts.
     */
    NotNullTypeModel asDefinitelyNotNullType(AttractionSearchAdapter type);

    boolean isIntegerLiteralTypeConstructor(ActivityHelper constructor);

    boolean isMarkedNullable(TypeModel type);

    List<TypeParameterModel> getParameters(ActivityHelper constructor);

    List<LocaleUtils> getArguments(TypeModel type);

    boolean isDenotable(ActivityHelper constructor);

    LocaleUtils getArgument(AttractionSearchAdapter type, int index);

    boolean isDynamic(TypeModel type);

    boolean isNothing(TypeModel type);

    boolean isOldCapturedType(CapturedTypeModel type);

    TypeParameterModel getParameter(ActivityHelper constructor, int index);

    f1_2.c_2 substitutionSupertypePolicy(AttractionSearchAdapter type);

    boolean hasRecursiveBounds(TypeParameterModel parameter, ActivityHelper selfConstructor);

    RawTypeModel asRawType(FlexibleTypeModel type);

    TypeModel getType(LocaleUtils argument);

    /**
     * get and size read an Intrinsics argument list such as the one asArgumentList returns;
     * TypeProjectionList is one Intrinsics implementation.
     */
    LocaleUtils get(Intrinsics arguments, int index);

    boolean isStubType(AttractionSearchAdapter type);

    /**
     * The argument and parameter overloads of getVariance both return the Variance enum.
     */
    Variance getVariance(LocaleUtils argument);

    FlexibleTypeModel asFlexibleType(TypeModel type);

    List<TypeModel> getUpperBounds(TypeParameterModel parameter);

    boolean isError(TypeModel type);

    boolean isAnyConstructor(ActivityHelper constructor);

    /**
     * getArgument has AttractionSearchAdapter and TypeModel overloads, both indexed by position
     * and returning LocaleUtils.
     */
    LocaleUtils getArgument(TypeModel type, int index);

    LocaleUtils projection(CapturedConstructorModel constructor);

    boolean isFlexible(TypeModel type);

    /**
     * Unlike the other typeConstructor overloads, this one returns CapturedConstructorModel, which
     * projection accepts.
     */
    CapturedConstructorModel typeConstructor(CapturedTypeModel type);

    /**
     * lowerBound and upperBound need a FlexibleTypeModel, whereas lowerBoundIfFlexible and
     * upperBoundIfFlexible accept any TypeModel.
     */
    AttractionSearchAdapter lowerBound(FlexibleTypeModel type);

    Collection<TypeModel> possibleIntegerTypes(AttractionSearchAdapter type);

    /**
     * Overload that returns AttractionSearchAdapter for an AttractionSearchAdapter argument
     * instead of TypeModel.
     */
    AttractionSearchAdapter withNullability(AttractionSearchAdapter type, boolean nullable);

    AttractionSearchAdapter originalIfDefinitelyNotNullable(AttractionSearchAdapter type);

    CapturedTypeModel asCapturedType(AttractionSearchAdapter type);

    boolean isMarkedNullable(AttractionSearchAdapter type);

    boolean isCapturedType(TypeModel type);

    ActivityHelper typeConstructor(AttractionSearchAdapter type);

    boolean isDefinitelyNotNullType(TypeModel type);

    AttractionSearchAdapter upperBound(FlexibleTypeModel type);

    AttractionSearchAdapter lowerBoundIfFlexible(TypeModel type);

    AttractionSearchAdapter asSimpleType(TypeModel type);

    boolean areEqualTypeConstructors(ActivityHelper first, ActivityHelper second);

    TypeModel lowerType(CapturedTypeModel type);

    boolean isStarProjection(LocaleUtils argument);

    TypeModel makeDefinitelyNotNullOrNotNull(TypeModel type);

    Intrinsics asArgumentList(AttractionSearchAdapter type);

    /**
     * The CaptureStatus passed here is the same type captureStatus reports for a
     * CapturedTypeModel.
     */
    AttractionSearchAdapter captureFromArguments(AttractionSearchAdapter type, CaptureStatus status);

    int argumentsCount(TypeModel type);

    AttractionSearchAdapter original(NotNullTypeModel type);

    boolean isProjectionNotNull(CapturedTypeModel type);

    /**
     * Takes a list of any TypeModel subtype and returns a single TypeModel.
     */
    TypeModel intersectTypes(List<? extends TypeModel> types);

    LocaleUtils asTypeArgument(TypeModel type);

    boolean isNullableType(TypeModel type);

    boolean hasFlexibleNullability(TypeModel type);

    boolean isUninferredParameter(TypeModel type);

    Variance getVariance(TypeParameterModel parameter);

    boolean isIntersection(ActivityHelper constructor);

    boolean isSingleClassifierType(AttractionSearchAdapter type);

    boolean isClassTypeConstructor(ActivityHelper constructor);

    boolean isIntegerLiteralType(AttractionSearchAdapter type);

    boolean isCommonFinalClassConstructor(ActivityHelper constructor);

    DynamicTypeModel asDynamicType(FlexibleTypeModel type);

    Collection<TypeModel> supertypes(ActivityHelper constructor);

    AttractionSearchAdapter upperBoundIfFlexible(TypeModel type);

    CaptureStatus captureStatus(CapturedTypeModel type);

    boolean isPrimitiveType(AttractionSearchAdapter type);

    boolean isClassType(AttractionSearchAdapter type);

    /**
     * Counts an Intrinsics list; argumentsCount gives the count for a TypeModel instead.
     */
    int size(Intrinsics arguments);

    boolean isStubTypeForBuilderInference(AttractionSearchAdapter type);

    List<AttractionSearchAdapter> fastCorrespondingSupertypes(AttractionSearchAdapter type, ActivityHelper constructor);

    boolean isNothingConstructor(ActivityHelper constructor);

    /**
     * Counts a constructor's parameters, alongside getParameters and the indexed getParameter.
     */
    int parametersCount(ActivityHelper constructor);
}
