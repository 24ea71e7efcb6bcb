/*
 * Holds the program's user-facing strings in a table indexed first by message code and then by
 * language column, and builds the longer disclaimer and help texts on demand. The static
 * initializer fills the table once, when the class is first used, so every read of texts sees it
 * complete. Callers pick a code and a language index (0, 1 or 2) and read texts[code][language];
 * codes never assigned here stay null. getDisclaimer and getHelpText take the same language index
 * but choose their text by switch, and each call builds a new string.
 */
package unnamed;

public final class Messages {
	
	//strings by category, each entry is 3 string 
	// 1) it, 2) en, 3) fr
	public static final String texts[][]=new String[200][3];
	static {
		
		
		// Chained assignment runs right to left, so one literal fills two columns: Italian and
		// French share "Prof" while English, column 1, gets "Depth". A column left unset would
		// make texts[100][language] return null.
		texts[100][0]=texts[100][2]="Prof";
		texts[100][1]="Depth";
		// Columns can be assigned in any order; only the code and the language index decide where
		// a string lands, so texts[101][2] is French even though it is set before the English
		// entry.
		texts[101][0]="Tempo";
		texts[101][2]="Duree";
		texts[101][1]="Time";
		// All three columns get the same abbreviation, so this label reads the same whatever the
		// language setting.
		texts[102][0]=texts[102][2]=texts[102][1]="SP";
		texts[103][0]=texts[103][1]="Gas";
		texts[103][2]="Gaz";
		
		// Codes 104 and 107 share their Italian and English words but differ in French, so
		// choosing one code over the other only shows a difference when the language is 2.
		texts[104][0]="Abilita";
		texts[104][2]="Valide";
		texts[104][1]="Enable";
		texts[105][0]="Nome";
		texts[105][2]="Nom";
		texts[105][1]="Name";
		
		texts[106][0]=texts[106][1]="MOD";
		texts[106][2]="POM";
		texts[107][0]="Abilita";
		texts[107][2]="Autorisé";
		texts[107][1]="Enable";
		texts[108][0]=texts[108][1]="Heliox";
		texts[108][2]="Héliox";
		texts[109][0]=texts[109][2]=texts[109][1]="Trimix";
		
		texts[110][0]="Aria";
		texts[110][2]=texts[110][1]="Air";
		texts[111][0]="Ossigeno";
		texts[111][2]="Oxygène";
		texts[111][1]="Oxygen";
		texts[112][0]=texts[112][2]=texts[112][1]="Nitrox";
		
		//menu
		texts[114][0]="Imposta Immersione";
		// Menu labels 114 to 119 are filled one language at a time: this group is column 0, the
		// next column 1, then column 2. All of them run inside the one static initializer, so the
		// split has no effect on lookups.
		texts[115][0]="Gestione Miscele";
		texts[116][0]="Prefer. Immersione";
		texts[117][0]="Preferenze Utente";
		texts[118][0]="Disclaimer";
		texts[119][0]="Istruzioni";
		
		texts[114][1]="Dive Menu";
		texts[115][1]="Mixes Menu";
		texts[116][1]="Dive Preferences";
		texts[117][1]="User Preferences";
		texts[118][1]="Disclaimer";
		texts[119][1]="Help";
		
		texts[114][2]="Plongee menu";
		texts[115][2]="Gazes Menu";
		texts[116][2]="Préférences plongee";
		texts[117][2]="Préfér. utilizateur";
		texts[118][2]="Mentions Légales";
		texts[119][2]="Aide";
		
		
		// Codes below 100 are assigned sparsely; rows such as 2, 4 or 6 to 8 are never set here
		// and keep null in all three columns, which string concatenation would print as the text
		// null.
		texts[3][0]="Esci";
		texts[3][1]="Exit";
		texts[3][2]="Sortie";
		
		texts[26][0]="Vai";
		texts[26][1]="Go";
		texts[26][2]="Aller";
		
		
		
		texts[19][0]="Salva";
		texts[19][1]="Save";
		texts[19][2]="Sauvegarder";
		
		texts[10][0]="Lingua";
		texts[10][1]="Language";
		texts[10][2]="Langue";
		
		texts[11][0]="Italiano";
		texts[11][1]="Italian";
		texts[11][2]="Italienne";
		
		texts[12][0]="Inglese";
		texts[12][1]="English";
		texts[12][2]="Anglais";
		
		// The French language name sits at code 113, outside the run from 10 to 12, so the three
		// language names are codes 11, 12 and 113.
		texts[113][0]="Francese";
		texts[113][1]="French";
		texts[113][2]="Francaise";
		
		texts[20][0]="Ok";
		texts[20][1]="Ok";
		texts[20][2]="Ok";
		
		texts[57][0]="Success.";
		texts[57][1]="Next";
		texts[57][2]="Suivant";
		
		texts[58][0]="Preced.";
		texts[58][1]="Previous";
		texts[58][2]="Précédent";
		
		texts[55][0]="Indietro";
		texts[55][1]="Back";
		texts[55][2]="Retour";
		
		texts[56][0]="Immersione semplice\n";
		texts[56][1]="Da completare.\n";
		texts[56][2]="Da completare.\n";
		
		texts[17][0]="Imperiale (ft e cuft)";
		texts[17][1]="Imperial (ft and cuft)";
		texts[17][2]="Impériales (ft et cuft)";
		
		texts[18][0]="Metrico (mt e lt)";
		texts[18][1]="Metric (mt and lt)";
		texts[18][2]="Métriques (mt et lt)";
		
		texts[16][0]="Sistema di misura";
		texts[16][1]="UM System";
		texts[16][2]="Unités";
		
		// Codes 9 and 120 form a pair: the breathing rate during the dive and during deco stops,
		// both labelled as taken at 0.
		texts[9][0]="Consumo in immersione a 0";
		texts[9][1]="Dive Consumption at 0";
		texts[9][2]="Plongée:Volume respiré a 0";
		
		
		texts[120][0]="Consumo in sosta a 0";
		texts[120][1]="Deco Consumption at 0";
		texts[120][2]="Déco:Volume respiré a 0";
		
		texts[27][0]="Menu Princ.";
		texts[27][1]="Main Menu";
		texts[27][2]="Menu Princ.";
		
		// Preference labels 121 to 131 are set out of numeric order inside each group (126, 125,
		// 124; then 128, 127; then 131, 130, 129); the order of the statements has no effect on
		// the table.
		texts[121][0]="Tempo Runtime";
		texts[121][1]="Time is Runtime";
		texts[121][2]="Début Surface";
		
		texts[122][0]="Output esteso";
		texts[122][1]="Extended Output";
		texts[122][2]="Affichage Détaillé";
		
		texts[123][0]="Modo multilivello";
		texts[123][1]="Multilevel mode";
		texts[123][2]="Mode Multi-Niveaux";
		
		texts[126][0]="Altitudine";
		texts[126][1]="Altitude";
		texts[126][2]="Altitude";
		texts[125][0]="Velocità di discesa";
		texts[125][1]="Descent Rate";
		texts[125][2]="Vitesse de descente";
		texts[124][0]="Velocità di risalita";
		texts[124][1]="Ascent Rate";
		texts[124][2]="Vitesse de remontée";
		
		texts[128][0]="Fattore Gradiente alto";
		texts[128][1]="High Gradient factor";
		texts[128][2]="Facteur de Gradient haut";
		texts[127][0]="Fattore Gradiente basso";
		texts[127][1]="Low Gradient factor";
		texts[127][2]="Facteur de Gradient bas";
		
		texts[131][0]="Incremento tempo sosta (min)";
		texts[131][1]="Deco Time Increment (min)";
		texts[131][2]="Palier multiple (min)";
		texts[130][0]="Intervallo fra soste";
		texts[130][1]="Deco depth interval";
		texts[130][2]="Palier prof. intervalle";
		texts[129][0]="Prof. ultima sosta";
		texts[129][1]="Last Stop Depth";
		texts[129][2]="Dernier palier profondeur";
		
		// Codes 132 to 143 label the editing actions: 132 to 134 act on mixes, 135 is the helium
		// field, 136 to 140 act on segments, and 141 to 143 cover surface time, reset and
		// calculation.
		texts[132][0]="Modifica Gas";
		texts[132][1]="Edit Gas";
		texts[132][2]="Editer Gas";
		
		
		texts[134][0]="Aggiungi Gas";
		texts[134][1]="Add Gas";
		texts[134][2]="Ajouter Gas";
		
		
		texts[133][0]="Elimina Gas";
		texts[133][1]="Delete Gas";
		texts[133][2]="Supprimer Gaz";
		
		texts[135][0]="Elio";
		texts[135][1]="Helium";
		texts[135][2]="Helium";
		
		texts[136][0]="Modifica Segmento";
		texts[136][1]="Edit Segment";
		texts[136][2]="Editer Segment";
		
		texts[138][0]="Aggiungi Segmento";
		texts[138][1]="Add Segment";
		texts[138][2]="Ajouter Segment";
		
		texts[137][0]="Elimina Segmento";
		texts[137][1]="Delete Segment";
		texts[137][2]="Supprimer Segment";
		
		texts[140][0]="Sposta dopo";
		texts[140][1]="Move after";
		texts[140][2]="Descendre";
		texts[141][0]="Imposta Interv.Superf.";
		texts[141][1]="Edit Surface Time";
		texts[141][2]="Ajouter Interv.Surface";
		
		texts[139][0]="Sposta prima";
		texts[139][1]="Move before";
		texts[139][2]="Monter";
		texts[143][0]="Calcola";
		texts[143][1]="Calculate";
		texts[143][2]="Calculer";
		
		
		texts[142][0]="Reset";
		texts[142][1]="Reset all";
		texts[142][2]="Supprimer tout";
		
		
		texts[0][0]="Profondità";
		texts[0][1]="Depth";
		texts[0][2]="Profondeur";
		
		texts[1][0]="Durata";
		texts[1][1]="Time";
		texts[1][2]="Durée";
		
		
		texts[144][0]="Profilo Immersione";
		texts[144][1]="Dive Profile";
		texts[144][2]="Plongée Profile";
		
		
		// Codes 145 to 148 are the error messages of a profile calculation: ceiling violation, no
		// segments, infinite deco and a general processing error.
		texts[148][0]="Errore di elaborazione";
		texts[148][1]="Processing Error";
		texts[148][2]="Erreur de Calcul";
		
		
		texts[147][0]="Decompressione infinita";
		texts[147][1]="Infinite Deco";
		texts[147][2]="Décompression Infinie";
		
		texts[146][0]="Nessun segmento specificato";
		texts[146][1]="No Segments to process";
		texts[146][2]="Aucun segment spécifié";
		
		texts[145][0]="Violazione risalita";
		texts[145][1]="Ceiling violation";
		texts[145][2]="Violation de Plafond";
		
		// Codes 149 and 150 end with a colon and carry no value, so any figure shown with them has
		// to be added after the label.
		texts[149][0]="Tossicità ossigeno - OTUs:";
		texts[149][1]="Oxygen Toxicity - OTUs:";
		texts[149][2]="Toxicité oxygène - OTUs :";
		
		texts[150][1]=texts[150][0]="CNS:";
		texts[150][2]="SNC:";
		
		// Codes 151 and 152 are two halves of one sentence: 151 ends just before a number and 152
		// starts with its unit, so the maximum ppO2 goes between them. The French half names the
		// unit bar where the other two say atm.
		texts[151][0]="ATTENZIONE: La ppO2 massima in questa immersione è ";
		texts[151][1]="WARNING: Maximum ppO2 on this dive is ";
		texts[151][2]="ATTENTION : La PpO2 maximale de cette plongée est de ";
		texts[152][0]="atm. Il CNS e' solo stimato.";
		texts[152][1]="atm. CNS is estimated only.";
		texts[152][2]="bar. Le SNC est donnée à titre indicatif.";
		
		texts[5][0]="Tempo superficie (min)";
		texts[5][1]="Surface time (min)";
		texts[5][2]="Intervalle Surface (min)";
		
		
		//warnings
		texts[156][0]="Attenzione: state facendo un calcolo per un'immersione successiva con tempo di superficie nullo: premere OK per proseguire oppure NO per inserire un intervallo di superficie.";
		// Codes 156 and 157 are long confirmation warnings. The literal pieces of code 157 are
		// joined by compile-time concatenation.
		texts[156][1]="Warning: you are going to calculate decompression for a repetitive dive with 0 surface time.Please select OK to continue or NO to edit the surface time.";
		texts[156][2]="Attention: vous demandè le calcul de une plongèe repetitive avec intervalle surface nul. Selectionner OK pour continuer, ou NO pour editer une intervalle de surface.";
		
		texts[157][0]="Attenzione: è già presente un modello decompressivo. "+
					"Il prossimo calcolo considerà l'immersione come una ripetitiva. "+
					"Selezionare RESET per ripartire da zero.";
		texts[157][1]="Warning: there is already a decompressive model. Next calculation will consider the dive as a repetetive one. Press RESET if you are going to calculate a first dive.";
		texts[157][2]="Attention: une model decompressive est ajourdhui present."+
					"Le prochaine calcul serà pour une plongèe repetitive" +
					" Selectionner RESET sil vou voulez repartir.";
		
		texts[158][0]="I dati percentuali inseriti non sono validi: si prega di ricontrollare.";
		texts[158][1]="The percentage composition of the mix is not valid: please, check your data.";
		texts[158][2]="The percentage composition of the mix is not valid: please, check your data.";
		
		texts[37][0]="Limite ppO2 (max 1,6)";
		texts[37][1]="ppO2 limit (max 1,6)";
		texts[37][2]="ppO2 limite (max 1,6)";
		
		// The newline in each code 36 entry puts the download location on a line of its own;
		// GasEditForm shows 36 straight after 35 in one text item.
		texts[36][0]="La funzionalità è disponibile solo nella versione completa "+
		"che potete scaricare da\ndecosoft.example";
		texts[36][1]="This function is available only in the full version, "+
		"downloadable at\ndecosoft.example";
		texts[36][2]="This function is available only in the full version, "+
		"downloadable at\ndecosoft.example";
		
		// Each code 35 entry ends with a space, which keeps its last sentence apart from code 36
		// when the two are joined with no separator.
		texts[35][0]="Questa è una versione demo di MobiDecoPro, limitata in profondità (13m), nr di segmenti (3), modifica delle preferenze e gestione delle miscele. ";
		texts[35][1]="This is the Demo version of MobiDecoPro, with limitation on depth (13m), nr of segments (3), preferences settings and gas editing. ";
		texts[35][2]="This is the Demo version of MobiDecoPro, with limitation on depth (13m), nr of segments (3), preferences settings and gas editing. ";
		
		// Codes 153 to 155 are short headings for mixes, segments and deleting segments.
		texts[153][0]="Miscele";
		texts[153][1]="Mixes";
		texts[153][2]="Gazes";
		texts[154][0]="Segmenti";
		texts[154][1]="Segments";
		texts[154][2]="Segments";
		
		texts[155][0]="Elimina segmenti";
		texts[155][1]="Delete segments";
		texts[155][2]="Suppr. segments";
		
	}
	
	/**
	 * Builds the disclaimer from fixed pieces; language 0 gives Italian, and any other value,
	 * including 2 for French or an index outside 0 to 2, falls to the English text, so unlike a
	 * texts lookup this never throws on a bad language index and never returns null.
	 */
	public static String getDisclaimer(int language){
		StringBuffer msg = new StringBuffer();
		switch (language) {
			case 0:
				// Each piece carries its own spacing or newline, so the text reads correctly only
				// while the pieces keep their order and their leading or trailing spaces.
				msg.append("L'autore di MobiDecoPRO non garantisce che il programma sia senza errori.\n");
				msg.append("Inoltre non garantisce che l'implementazione degli algoritmi di calcolo");
				msg.append(" siano privi di errori.\n");
				msg.append("Questo software e' dedicato a subacquei tecnici e rebreather esperti per valutare ");
				msg.append("i profili m-value gradient basati sui calcoli di Erik Baker e sul modello decompressivo Buhlmann ZHL16-B.\n");
				msg.append("ATTENZIONE\nL'utilizzo e l'applicazione dei piani di immersione generati da questo programma non garantiscono");
				msg.append(" l'incolumità, ed è possibile incorrere in malattia da decompressione, gravi lesioni o anche la morte.\n");
				msg.append("L'immersione è in generale insita di rischi, e le immersioni con decompressione usando miscele di gas e ");
				msg.append("rebreather aggiungono rischi significativamente maggiori. Il software non e' inteso per utenti non addestrati. ");
				msg.append("Questo programma e i piani decompressivi che produce sono strumenti solo per subacquei esperti in immersioni ");
				msg.append("con decompressione usando miscele e rebreather. Se non siete stati correttamente addestrati in immersioni ");
				msg.append("tecniche o rebreather con decompressione da una agenzia didattica internazionalmente riconosciuta e/o ");
				msg.append("non avete confidenza nella pianificazione e immersione con miscele, NON USATE QUESTO SOFTWARE O I PIANI DI");
				msg.append(" IMMERSIONE DA ESSO CREATI.\n\n");
				msg.append("Per cortesia: IMMERGETEVI IN SICUREZZA!\n\n");
				msg.append("Con l'installazione e l'uso di una qualsiasi delle versioni di MobiDecoPRO, si accettano implicitamente le clausole ");
				msg.append("contrattuali, ed in particolare che l'utilizzo dei risultati generati da MobiDecoPRO è a totale rischio dell'utilizzatore, ");
				msg.append("e che l'autore di MobiDecoPRO, Erik Baker o il Dr. Buhlmann non potranno in alcun caso essere considerati ");
				msg.append("responsabili degli eventuali danni o incidenti ");
				msg.append("che potrebbero verificarsi dall'utilizzo del programma e dei suoi dati.");
				break;
			default:
				// The English branch ends with two extra sentences about which language version is
				// binding; the Italian branch has no counterpart to them.
				msg.append("The author of MobiDecoPRO does not guarantee that the program is free of errors.\n");
				msg.append("Furthermore, does not warrant that the implementations of algorithms are correct and free from errors.\n");
				msg.append("This software is dedicated to experienced mixed gas rebreather divers to evaluate ");
				msg.append("m-value gradient profiles based on Erik Baker's m-value gradient calculations and the Buhlmann ZHL16-B decompression model.\n");
				msg.append("WARNING\nEven if you follow dive schedules generated by this software, there is no guarantee that ");
				msg.append("you will not suffer decompression sickness, serious injury or possibly death.\n");
				msg.append("Diving is in general full of risks, and decompression diving using mixed gases and rebreathers ");
				msg.append("adds significantly more risks.\n");
				msg.append("This software is not intended for uneducated users. This software and the decompression schedules ");
				msg.append("it produces are tools for experienced mixed-gas rebreather decompression divers only. ");
				msg.append("If you have not been properly trained in mixed-gas rebreather decompression diving by ");
				msg.append("an internationally recognized technical certification agency and/or don't have a deep knowledge ");
				msg.append("of decompression planning and mixed-gas diving, DO NOT USE THIS SOFTWARE OR THE DIVE SCHEDULES CREATED BY IT.");
				msg.append("\n\nPlease DIVE CAREFULLY!\n\n");
				msg.append("By installing and using any version of MobiDecoPRO you agree that you use all results generated with MobiDecoPRO on your own risk, ");
				msg.append("and that the author of MobiDecoPRO, Erik Baker or Dr. Buhlmann can not, under any circumstances, be made liable for your use of the ");
				msg.append("program and any kind of injuries that any person might get as a result.");
				msg.append("\nThe english version of this disclaimer is a faithful translation of the original italian disclaimer ");
				msg.append("and is given at your convenience. Please be aware that the only valid disclaimer is the italian one.");
				break;
		}
		return msg.toString();
		
	}
	
	
	/**
	 * Returns one help page as text for the given language; pages run from 1 to 5 and cover
	 * segments, mixes, dive preferences, user preferences and a closing note.
	 */
	public static String getHelpText(int language, int page){
		StringBuffer msg = new StringBuffer();
		// Out-of-range pages are clamped rather than rejected: page 0 or -3 gives page 1 and page
		// 9 gives page 5, so the inner default branches are never reached and the result is never
		// empty.
		if(page<1)page=1;
		if(page>5)page=5;
		// Language 0 returns Italian only, because of the break after its page switch; language 2
		// gets a placeholder line and then runs on into the English text; every other value gets
		// English only.
		switch (language) {
		case 0:
			switch(page){
				case 1:
					msg.append("Imposta Immersione: visualizza la lista dei segmenti. Nella lista segmenti è possibile possibile aggiungere, " +
							"modificare, eliminare e spostare segmenti, impostare l'intervallo di superficie, resettare il modello e calcolare il profilo.\n");
					// The second append lists the symbols the calculation output uses for segment
					// types (v, ^, - and ~) before describing the remaining columns.
					msg.append("Ogni segmento è definito da una profondità, una durata e una miscela.\n" +
							"Il calcolo mostra il profil dell'immersione: tipo del segmento\nv=discesa\n^=risalita\n-=immersione\n~=sosta.\n" +
							"Poi vengono mostrate profondità, durata o tempo trascorso, miscela\n");
					break;
				case 2:
					msg.append("Gestione Miscele permette ldi aggiungere, modificare ed eliminare una miscela. " +
							"Vanno inserite le percentuali di Ossigeno ed Elio. Se una miscela è utilizzata da un segmento, non può essere eliminata.\n");
					break;
				case 3:
					msg.append("Preferenze immersione: consente di impostare le velocità di risalita e discesa, l'altitudine, " +
							"i fattori gradiente alto e basso, l'intervallo di profondità e l'incremento temporale delle soste, " +
							"la profondità dell'ultima sosta.\n");
					break;
				case 4:
					msg.append("Preferenze utente: scelta della lingua e del sistema di misura, i consumi d'aria, " +
							"la tipologia di output e la strategia di decompressione. " +
							"Per cortesia fate riferimento al manuale per maggiori dettagli sulla strategia di decompressione.\n");
					break;
				case 5:
					msg.append("IMMERGETEVI IN SICUREZZA!\nPer cortesia, leggete il manuale ed il disclaimer,  disponibile su" +
							" http://decosoft.example.\n");
					break;
				default:
					break;
			}
			break;
		case 2:
			// French pages are followed by the English text
			switch(page){
				case 1:
					msg.append(" Page 1 FRA\n");
					break;
				case 2:
					msg.append(" Page 2 FRA\n");
					break;
				case 3:
					msg.append(" Page 3 FRA\n");
					break;
				case 4:
					msg.append(" Page 4 FRA\n");
					break;
				case 5:
					msg.append(" Page 5 FRA\n");
					break;
				default:
					break;
			}
	
		// Also reached from case 2, which has no break: getHelpText(2, 3) returns the French
		// placeholder line for page 3 followed by the English dive settings page.
		default:
			switch (page) {
			case 1:
				msg.append("Dive Menu: brings to the segment list. In the segment list you can add, edit, delete and move " +
						"segments, enter a surface time, reset the model and calculate the profile\n");
				msg.append("Each segment is defined by a depth, a duration" +
						" and a gas mix.\nThe calculation will show the profile of dive:" +
						" type of segment\nv=descent\n^=ascent\n-=dive\n~=deco stop.\n" +
						"Then come depth, runtime or duration, mix\n");
				break;
			case 2:
				msg.append("Gas Menu let the user edit the mixes, in terms of " +
						"Oxygen and Helium percentages. You can add, edit and delete mixes. " +
						"If a mix is used by a segment it can't be deleted\n");
				break;
			case 3:
				msg.append("Dive settings lets define the ascent and descent speed, the altitude, " +
						"the High and Low gradient factor, the deco stop interval, time increment and last depth.\n");
				break;
			case 4:
				msg.append("User settings: language and measure system choices, air consumptions, " +
						"kind of output and deco strategy. Please refer to manual for details on deco strategy.\n");
				break;
			case 5:
				msg.append("DIVE CAREFULLY!\nPlease read the manual and the disclaimer, available on" +
						" http://decosoft.example.\n");
				break;
			default:
				break;
			}
			break;
	}
		return msg.toString();
	}

	
}
