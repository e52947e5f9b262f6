package lorvelia;

import static org.junit.Assert.assertEquals;

import lorvelia.FacilityClassifier.FacilityType;

import org.junit.Test;

public class FacilityClassifierTest {
	@Test
	public void theLetterBeforeTheFirstDigitNamesTheOutageFacility() {
		assertEquals(FacilityType.LIFT, FacilityClassifier.classify("L3"));
		assertEquals(FacilityType.ESCALATOR, FacilityClassifier.classify("exit-e7"));
		assertEquals(FacilityType.OTHER, FacilityClassifier.classify("LX5"));
	}

	@Test
	public void codesWithoutALetterDigitPairAreOther() {
		assertEquals(FacilityType.OTHER, FacilityClassifier.classify(null));
		assertEquals(FacilityType.OTHER, FacilityClassifier.classify(" "));
		assertEquals(FacilityType.OTHER, FacilityClassifier.classify("LIFT"));
	}
}
