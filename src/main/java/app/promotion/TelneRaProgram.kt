package app.promotion

/** A point conversion program of the CMS; the model is the one the v3 screens read. */
typealias TelneRaProgram = com.fenbetec.mtrmobile.v3.backendservice.cms.model.TelneRaPrograms
